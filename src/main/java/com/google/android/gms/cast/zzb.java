/*
 * Rebuilds an AdBreakInfo from a Parcel: the loop handles one header at a time until the position
 * reaches end, the switch stores each value in a local, and the constructor runs only after the
 * loop, so the values may arrive in any order.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zzb implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        AdBreakInfo adBreakInfo;
        // Locals start at 0, null or false, which the constructor receives for any case number
        // never met; a repeated number keeps the last value read.
        long firstLong = 0;
        int end = SafeParcelReader.b(parcel);
        String text = null;
        String[] stringArray = null;
        boolean secondFlag = false;
        boolean firstFlag = false;
        long secondLong = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.a(parcel);
            // Case numbers follow the constructor's argument order offset by one, e.g. case 5
            // fills firstFlag, the fourth argument.
            switch (SafeParcelReader.a(header)) {
                case 2:
                    firstLong = SafeParcelReader.f(parcel, header);
                    break;
                case 3:
                    text = SafeParcelReader.l(parcel, header);
                    break;
                case 4:
                    secondLong = SafeParcelReader.f(parcel, header);
                    break;
                case 5:
                    firstFlag = SafeParcelReader.c(parcel, header);
                    break;
                case 6:
                    stringArray = SafeParcelReader.r(parcel, header);
                    break;
                case 7:
                    secondFlag = SafeParcelReader.c(parcel, header);
                    break;
                default:
                    SafeParcelReader.b(parcel, header);
                    break;
            }
        }
        SafeParcelReader.u(parcel, end);
        adBreakInfo = new AdBreakInfo(firstLong, text, secondLong, firstFlag, stringArray, secondFlag);
        return adBreakInfo;
    }

    @Override
    public final Object[] newArray(int length) {
        return new AdBreakInfo[length];
    }
}
