/*
 * Sends the long array given as trackIds for the player zzfa while holding that player's lock. A
 * send that throws becomes a failed result carrying status 2100.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.d;
import com.google.android.gms.internal.cast.zzcn;
import com.google.android.gms.internal.cast.zzdk;

final class zzaq
extends RemoteMediaPlayer.zzb {
    private final RemoteMediaPlayer zzfa;
    private final d zzfb;
    private final long[] zzfc;

    zzaq(RemoteMediaPlayer player, d apiClient, d callback, long[] trackIds) {
        super(apiClient);
        this.zzfa = player;
        this.zzfb = callback;
        this.zzfc = trackIds;
    }

    @Override
    protected final void doExecute(com.google.android.gms.common.api.a_2.b_2 client) {
        // The cast throws ClassCastException for any client that is not a zzcn.
        zzcn castClient = (zzcn)client;
        zza(castClient);
    }

    @Override
    protected final void zza(zzcn client) {
        Object object = this.zzfa.lock;
        // zzaq, zzay and zzaz all lock the same player object, so their bind, send and unbind
        // steps never interleave on one player.
        synchronized (object) {
            // The result holder is bound only while the request is being sent.
            this.zzfa.zzev.zza(this.zzfb);
            try {
                this.zzfa.zzeu.zza(zzgc, this.zzfc);
            }
            catch (IllegalStateException | zzdk e) {
                this.setResult((RemoteMediaPlayer.MediaChannelResult)this.createFailedResult(new Status(2100)));
            }
            finally {
                // Runs on every exit from the try, so zzev is unbound even after a failure.
                this.zzfa.zzev.zza(null);
            }
        }
    }
}
