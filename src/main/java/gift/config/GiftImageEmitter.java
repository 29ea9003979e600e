/*
 * Starts the four gift-box image loads when the Observable is subscribed. Each load is tagged with
 * a position from 0 to 3, requested at its own pixel size, and reports to one shared serialized
 * emitter. manager.context and manager.config must be set beforehand, because both are read here.
 */
package gift.config;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class GiftImageEmitter implements ObservableOnSubscribe<GiftBoxConfigManager.ImageLoadResult> {

    public final GiftBoxConfigManager manager;

    public GiftImageEmitter(GiftBoxConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void subscribe(ObservableEmitter<GiftBoxConfigManager.ImageLoadResult> emitter) {
        // The image loads report on the image library's worker threads, so the emitter is
        // serialized: concurrent emissions would otherwise be lost.
        emitter = emitter.serialize();
        // These positions become the keys under which GiftImageObserver stores each drawable in
        // imageCache.
        GiftBoxConfigManager.loadImage(manager, manager.context, 0, manager.config.getGiftBoxImage(), emitter,
                214,
                195);
        GiftBoxConfigManager.loadImage(manager, manager.context, 1, manager.config.getGiftBoxBackgroundImage(), emitter,
                350,
                350);
        GiftBoxConfigManager.loadImage(manager, manager.context, 2, manager.config.getGiftBoxBottomImage(), emitter,
                214,
                140);
        GiftBoxConfigManager.loadImage(manager, manager.context, 3, manager.config.getGiftBoxTopImage(), emitter,
                156,
                109);
    }
}
