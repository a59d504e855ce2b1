/*
 * Receives a result, casts it to Status, and when c() is false passes the stored id and d() to
 * zzeu.zza on the player that owns zzgb.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.g;
import com.google.android.gms.common.api.h;

final class zzbm implements h {
    private final RemoteMediaPlayer.zza zzgb;
    private final long zzga;

    zzbm(RemoteMediaPlayer.zza resultHolder, long requestId) {
        this.zzgb = resultHolder;
        this.zzga = requestId;
    }

    @Override
    public final void onResult(g result) {
        // A result that is not a Status throws ClassCastException here.
        Status status = (Status) result;
        if (!status.c()) {
            this.zzgb.this$0.zzeu.zza(this.zzga, status.d());
        }
    }
}
