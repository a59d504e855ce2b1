/*
 * Rebuilds a MediaTrack from a Parcel by reading tagged fields until the position reaches end.
 * Field 2 goes to a long, fields 3 and 8 go to ints, and fields 4 to 7 and 9 go to strings. The
 * eight values reach the MediaTrack constructor in field-number order, and missing fields stay
 * null or zero.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zzao implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.b(parcel);
        String firstString = null;
        String secondString = null;
        String thirdString = null;
        String fourthString = null;
        String fifthString = null;
        long longValue = 0L;
        int firstInt = 0;
        int secondInt = 0;
        // A field repeated in the parcel overwrites its earlier value, because every case assigns
        // without checking.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.a(parcel);
            switch (SafeParcelReader.a(header)) {
                case 2: {
                    longValue = SafeParcelReader.f(parcel, header);
                    continue;
                }
                case 3: {
                    firstInt = SafeParcelReader.d(parcel, header);
                    continue;
                }
                case 4: {
                    firstString = SafeParcelReader.l(parcel, header);
                    continue;
                }
                case 5: {
                    secondString = SafeParcelReader.l(parcel, header);
                    continue;
                }
                case 6: {
                    thirdString = SafeParcelReader.l(parcel, header);
                    continue;
                }
                case 7: {
                    fourthString = SafeParcelReader.l(parcel, header);
                    continue;
                }
                case 8: {
                    secondInt = SafeParcelReader.d(parcel, header);
                    continue;
                }
                case 9: {
                    fifthString = SafeParcelReader.l(parcel, header);
                    continue;
                }
                // Field 1 and unknown numbers land here and change no local.
                default: {
                    SafeParcelReader.b(parcel, header);
                }
            }
        }
        // Runs once after the loop, with the value that bounded it.
        SafeParcelReader.u(parcel, end);
        return new MediaTrack(longValue, firstInt, firstString, secondString, thirdString, fourthString, secondInt, fifthString);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MediaTrack[size];
    }
}
