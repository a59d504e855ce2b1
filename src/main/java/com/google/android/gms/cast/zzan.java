/*
 * Rebuilds a MediaStatus from a Parcel. Each pass of the loop reads one field header, switches on
 * its field number from 2 to 20, and stores the value in a local of the matching type. Nested
 * MediaInfo, AdBreakStatus and VideoInfo values, and a list of MediaQueueItem, are read through
 * their own CREATORs. After the loop the nineteen locals go to the MediaStatus constructor in
 * field-number order, so the argument list and the case numbers must stay aligned.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class zzan implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.b(parcel);
        // Each local keeps its default (null, 0, 0.0 or false) unless its field appears. A parcel
        // carrying only field 2 gives a MediaStatus with that MediaInfo and every other argument
        // at its default.
        MediaInfo mediaInfo = null;
        double firstDouble = 0.0;
        double secondDouble = 0.0;
        String stringValue = null;
        ArrayList queueItems = null;
        AdBreakStatus adBreakStatus = null;
        VideoInfo videoInfo = null;
        long firstLong = 0L;
        long secondLong = 0L;
        long thirdLong = 0L;
        long[] longArray = null;
        int firstInt = 0;
        int secondInt = 0;
        int thirdInt = 0;
        int fourthInt = 0;
        int fifthInt = 0;
        int sixthInt = 0;
        boolean firstFlag = false;
        boolean secondFlag = false;
        // Fields may arrive in any order because each one is routed by its number. A repeated
        // number keeps its last value.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.a(parcel);
            switch (SafeParcelReader.a(header)) {
                case 2: {
                    mediaInfo = SafeParcelReader.a(parcel, header, MediaInfo.CREATOR);
                    continue;
                }
                // The numbered locals follow case order, not meaning: firstLong is field 3,
                // secondLong is field 8 and thirdLong is field 9, while the six ints are fields 4,
                // 6, 7, 13, 14 and 16.
                case 3: {
                    firstLong = SafeParcelReader.f(parcel, header);
                    continue;
                }
                case 4: {
                    firstInt = SafeParcelReader.d(parcel, header);
                    continue;
                }
                case 5: {
                    firstDouble = SafeParcelReader.j(parcel, header);
                    continue;
                }
                case 6: {
                    secondInt = SafeParcelReader.d(parcel, header);
                    continue;
                }
                case 7: {
                    thirdInt = SafeParcelReader.d(parcel, header);
                    continue;
                }
                case 8: {
                    secondLong = SafeParcelReader.f(parcel, header);
                    continue;
                }
                case 9: {
                    thirdLong = SafeParcelReader.f(parcel, header);
                    continue;
                }
                case 10: {
                    secondDouble = SafeParcelReader.j(parcel, header);
                    continue;
                }
                case 11: {
                    firstFlag = SafeParcelReader.c(parcel, header);
                    continue;
                }
                case 12: {
                    longArray = SafeParcelReader.q(parcel, header);
                    continue;
                }
                case 13: {
                    fourthInt = SafeParcelReader.d(parcel, header);
                    continue;
                }
                case 14: {
                    fifthInt = SafeParcelReader.d(parcel, header);
                    continue;
                }
                case 15: {
                    stringValue = SafeParcelReader.l(parcel, header);
                    continue;
                }
                case 16: {
                    sixthInt = SafeParcelReader.d(parcel, header);
                    continue;
                }
                // Field 17 is the only list field. Its elements are built with
                // MediaQueueItem.CREATOR, and it stays null when the field is absent.
                case 17: {
                    queueItems = SafeParcelReader.c(parcel, header, MediaQueueItem.CREATOR);
                    continue;
                }
                case 18: {
                    secondFlag = SafeParcelReader.c(parcel, header);
                    continue;
                }
                case 19: {
                    adBreakStatus = SafeParcelReader.a(parcel, header, AdBreakStatus.CREATOR);
                    continue;
                }
                case 20: {
                    videoInfo = SafeParcelReader.a(parcel, header, VideoInfo.CREATOR);
                    continue;
                }
                // Unmatched numbers, including field 1, are passed to SafeParcelReader.b and
                // stored nowhere.
                default: {
                    SafeParcelReader.b(parcel, header);
                }
            }
        }
        // Called once after the loop, with the same bound that ended it, before the object is
        // built.
        SafeParcelReader.u(parcel, end);
        return new MediaStatus(mediaInfo, firstLong, firstInt, firstDouble, secondInt, thirdInt, secondLong, thirdLong, secondDouble, firstFlag, longArray, fourthInt, fifthInt, stringValue, sixthInt, queueItems, secondFlag, adBreakStatus, videoInfo);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MediaStatus[size];
    }
}
