/*
 * Runs zzeu.zzb with only zzgc and no JSON as a pending RemoteMediaPlayer.zzb result, going
 * through doExecute's cast to zzcn and then zza.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.d;
import com.google.android.gms.internal.cast.zzcn;

final class zzbl extends RemoteMediaPlayer.zzb {
    private final RemoteMediaPlayer zzfa;
    private final d zzfb;

    zzbl(RemoteMediaPlayer remoteMediaPlayer, d apiClient, d resultCallback) {
        super(apiClient);
        this.zzfa = remoteMediaPlayer;
        this.zzfb = resultCallback;
    }

    @Override
    protected final void doExecute(com.google.android.gms.common.api.a_2.b_2 castApiClient) {
        zza((zzcn) castApiClient);
    }

    @Override
    protected final void zza(zzcn client) {
        // zzev holds zzfb under the player's lock just for this call; only IllegalStateException
        // is caught and becomes status 2100, while finally clears zzev.
        synchronized (this.zzfa.lock) {
            this.zzfa.zzev.zza(this.zzfb);
            try {
                this.zzfa.zzeu.zzb(this.zzgc);
            } catch (IllegalStateException e) {
                setResult(createFailedResult(new Status(2100)));
            } finally {
                this.zzfa.zzev.zza(null);
            }
        }
    }
}
