/*
 * Wraps a single string marked as field 2 for AutoSafeParcelable. Equality, hashing and toString
 * all come from that string alone. CREATOR uses AutoCreator to build instances, so field 2 is how
 * value gets filled.
 */
package com.ralsadex.ttvs.common.api;

import android.os.Parcelable;

import org.microg.safeparcel.AutoSafeParcelable;
import org.microg.safeparcel.SafeParcelable;

public class Scope extends AutoSafeParcelable {
    @SafeParcelable.Field(2)
    public final String value = null;
     
    @Override
    public boolean equals(Object obj) {
        // Two scopes are equal when their strings are equal. This dereferences value, so it
        // expects value to be non-null.
        return this == obj || obj instanceof Scope && this.value.equals(((Scope)obj).value);
    }
     
    @Override
    public int hashCode() {
        return this.value.hashCode();
    }
     
    @Override
    public String toString() {
        return this.value;
    }
     
    public static final Parcelable.Creator<Scope> CREATOR = new AutoSafeParcelable.AutoCreator<Scope>(Scope.class);
     
}
