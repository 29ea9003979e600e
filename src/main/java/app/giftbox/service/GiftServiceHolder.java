/*
 * Keeps a GiftService reference as a GiftRepository config listener and declares no listener
 * methods of its own.
 */
package app.giftbox.service;

import com.ralsadex.dashboard.giftbox.service.GiftService;

import gift.config.GiftRepository;

public class GiftServiceHolder implements GiftRepository.GiftConfigListener {
  public final GiftService giftService;

  public GiftServiceHolder(GiftService giftService) {
    this.giftService = giftService;
  }

}
