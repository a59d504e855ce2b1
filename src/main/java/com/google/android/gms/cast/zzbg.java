/*
 * Runs zzeu.zzb with zzgc and the given JSON as a pending RemoteMediaPlayer.zzb result; doExecute
 * casts the client to zzcn and forwards it to zza.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.d;
import com.google.android.gms.internal.cast.zzcn;
import com.google.android.gms.internal.cast.zzdk;

import org.json.JSONObject;

final class zzbg extends RemoteMediaPlayer.zzb {
    private final RemoteMediaPlayer zzfa;
    private final d zzfb;
    private final JSONObject zzfi;

    zzbg(RemoteMediaPlayer remoteMediaPlayer, d apiClient, d resultCallback, JSONObject jsonData) {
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
        // Under the player's lock, zzev holds this call's zzfb only while zzeu.zzb runs; finally
        // resets it to null even when the call throws.
        synchronized (this.zzfa.lock) {
            this.zzfa.zzev.zza(this.zzfb);
            try {
                this.zzfa.zzeu.zzb(this.zzgc, this.zzfi);
            } catch (IllegalStateException | zzdk e) {
                // Either exception ends the call with status 2100 instead of propagating to the
                // caller.
                setResult(createFailedResult(new Status(2100)));
            } finally {
                this.zzfa.zzev.zza(null);
            }
        }
    }
}
