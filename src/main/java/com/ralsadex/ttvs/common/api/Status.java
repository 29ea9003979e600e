/*
 * A parcelable status with no fields of its own, created through AutoCreator. SUCCESS and ERROR
 * are shared instances, built once when the class loads, from codes 0 and 8.
 */
package com.ralsadex.ttvs.common.api;

import android.os.Parcelable;

import org.microg.safeparcel.AutoSafeParcelable;

public final class Status extends AutoSafeParcelable {

    public static final Status SUCCESS = new Status(0);

    public static final Status ERROR = new Status(8);

    public Status() {
    }

    public Status(int statusCode) {

    }

    public static final Parcelable.Creator<Status> CREATOR = new AutoSafeParcelable.AutoCreator<Status>(Status.class);
}
