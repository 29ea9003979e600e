/*
 * Gson-mapped banner entry in which the JSON key actionUrl fills an ActionPool object rather than
 * a string.
 */
package e.j.b.database;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralsadex.base.ActionPool;

public class BannerBean {

    @SerializedName("type")
    public Integer type;

    @SerializedName("actionUrl")
    public ActionPool actionPool;

    @SerializedName("poster")
    public String poster;

    @SerializedName("url")
    public String url;

    @SerializedName("bannerName")
    public String bannerName;

    /**
     * Kept out of JSON only by a Gson built to honour Expose annotations; otherwise it is read and
     * written like the other fields.
     */
    @Expose(serialize = false, deserialize = false)
    public Long id;

    public BannerBean(Long id, ActionPool actionPool, String bannerName, Integer type, String poster, String url){
        this.id = id;
        this.actionPool = actionPool;
        this.bannerName = bannerName;
        this.type = type;
        this.poster = poster;
        this.url = url;
    }

    public BannerBean() {}
}
