/*
 * Same flow as the zzb variant but calls zzeu.zzc with zzgc and the JSON, as a pending
 * RemoteMediaPlayer.zzb result reached through doExecute's cast to zzcn.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.d;
import com.google.android.gms.internal.cast.zzcn;
import com.google.android.gms.internal.cast.zzdk;

import org.json.JSONObject;

final class zzbh extends RemoteMediaPlayer.zzb {
    private final RemoteMediaPlayer zzfa;
    private final d zzfb;
    private final JSONObject zzfi;

    zzbh(RemoteMediaPlayer remoteMediaPlayer, d apiClient, d resultCallback, JSONObject jsonData) {
        super(apiClient);
        this.zzfa = remoteMediaPlayer;
        this.zzfb = resultCallback;
        this.zzfi = jsonData;
    }

    @Override
    protected final void doExecute(com.google.android.gms.common.api.a_2.b_2 castApiClient) {
        zza((zzcn) castApiClient);
    }

    @Override
    protected final void zza(zzcn client) {
        // The lock keeps zzev set to this call's zzfb only around zzeu.zzc; finally puts null back
        // whether or not the call threw.
        synchronized (this.zzfa.lock) {
            this.zzfa.zzev.zza(this.zzfb);
            try {
                this.zzfa.zzeu.zzc(this.zzgc, this.zzfi);
            } catch (IllegalStateException | zzdk e) {
                // IllegalStateException or zzdk becomes a failed result with status 2100 rather
                // than an exception.
                setResult(createFailedResult(new Status(2100)));
            } finally {
                this.zzfa.zzev.zza(null);
            }
        }
    }
}
