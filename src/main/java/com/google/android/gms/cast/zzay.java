/*
 * Under the player's lock, sends one request through zzfa.zzeu carrying the given JSONObject
 * alongside the fixed values 0, -1L, null, -1 and null. If the send throws, the request reports
 * status 2100.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.d;
import com.google.android.gms.internal.cast.zzcn;
import com.google.android.gms.internal.cast.zzdk;

import org.json.JSONObject;

final class zzay
extends RemoteMediaPlayer.zzb {
    private final RemoteMediaPlayer zzfa;
    private final d zzfb;
    private final JSONObject zzfi;

    zzay(RemoteMediaPlayer player, d apiClient, d callback, JSONObject json) {
        super(apiClient);
        this.zzfa = player;
        this.zzfb = callback;
        this.zzfi = json;
    }

    @Override
    protected final void doExecute(com.google.android.gms.common.api.a_2.b_2 client) {
        zzcn castClient = (zzcn)client;
        zza(castClient);
    }

    @Override
    protected final void zza(zzcn client) {
        Object object = this.zzfa.lock;
        synchronized (object) {
            // The result holder is bound only while the request is being sent.
            this.zzfa.zzev.zza(this.zzfb);
            try {
                // Differs from zzaz only in passing -1 where zzaz passes 1 as the fifth argument.
                this.zzfa.zzeu.zza(zzgc, 0, -1L, null, -1, null, this.zzfi);
            }
            catch (IllegalStateException | zzdk e) {
                // The exception is absorbed here, and the caller sees it only as this failed
                // result.
                this.setResult((RemoteMediaPlayer.MediaChannelResult)this.createFailedResult(new Status(2100)));
            }
            finally {
                this.zzfa.zzev.zza(null);
            }
        }
    }
}
