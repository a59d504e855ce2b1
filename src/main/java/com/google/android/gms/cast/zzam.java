/*
 * Rebuilds a MediaQueueItem from a Parcel. The loop reads one field header at a time, routes it by
 * field number into a typed local, and passes the eight locals to the MediaQueueItem constructor
 * in field-number order, 2 to 9. Fields missing from the parcel keep their defaults, so a parcel
 * holding only fields 2 and 9 yields MediaQueueItem(mediaInfo, 0, false, 0.0, 0.0, 0.0, null,
 * string).
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zzam implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.b(parcel);
        MediaInfo mediaInfo = null;
        int intValue = 0;
        boolean flag = false;
        double firstDouble = 0.0;
        double secondDouble = 0.0;
        double thirdDouble = 0.0;
        long[] longArray = null;
        String stringValue = null;
        // Reading goes on until the parcel position reaches the value stored in end. If a field
        // number repeats, the later value overwrites the earlier one.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.a(parcel);
            switch (SafeParcelReader.a(header)) {
                case 2: {
                    mediaInfo = SafeParcelReader.a(parcel, header, MediaInfo.CREATOR);
                    continue;
                }
                case 3: {
                    intValue = SafeParcelReader.d(parcel, header);
                    continue;
                }
                case 4: {
                    flag = SafeParcelReader.c(parcel, header);
                    continue;
                }
                case 5: {
                    firstDouble = SafeParcelReader.j(parcel, header);
                    continue;
                }
                case 6: {
                    secondDouble = SafeParcelReader.j(parcel, header);
                    continue;
                }
                case 7: {
                    thirdDouble = SafeParcelReader.j(parcel, header);
                    continue;
                }
                case 8: {
                    longArray = SafeParcelReader.q(parcel, header);
                    continue;
                }
                case 9: {
                    stringValue = SafeParcelReader.l(parcel, header);
                    continue;
                }
                // Field 1 and any number without a case come here, so they set no local and never
                // reach the constructor.
                default: {
                    SafeParcelReader.b(parcel, header);
                }
            }
        }
        SafeParcelReader.u(parcel, end);
        return new MediaQueueItem(mediaInfo, intValue, flag, firstDouble, secondDouble, thirdDouble, longArray, stringValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MediaQueueItem[size];
    }
}
