/*
 * Socket-channel creation callback that updates the channel object d while holding its lock. On
 * failure it clears i_2 and, when a.g passes and the one-shot flag l is set, clears l and retries
 * through f(); otherwise it fails every pending entry in e with a ChannelException and empties e.
 * On success it may reset static values on d, builds and starts a client for the socket, and
 * re-arms l.
 */
package com.tencent.android.tpush.service.channel;

import com.tencent.android.tpush.horse.data.StrategyItem;
import com.tencent.android.tpush.logging.TLog;
import com.tencent.android.tpush.service.c.a;
import com.tencent.android.tpush.service.channel.a.c;
import com.tencent.android.tpush.service.channel.exception.ChannelException;

import java.nio.channels.SocketChannel;
import java.util.LinkedHashMap;

class e implements com.tencent.android.tpush.horse.n {
    final d channel;

    e(d channel) {
        this.channel = channel;
    }

    @Override
    public void a(int errCode, String errMsg) {
        TLog.i("Channel.TpnsChannel", ">>> ICreateSocketChannelCallback.onFailure, err=" + errCode + "msg:" + errMsg);
        synchronized (this.channel) {
            this.channel.i_2 = false;
            if (a.g(com.tencent.android.tpush.service.i.e()) && this.channel.l) {
                // retry once while the network is available
                this.channel.l = false;
                this.channel.f();
            } else {
                ChannelException exception = new ChannelException(errCode, errMsg);
                for (o pending : this.channel.e) {
                    if (pending.d_2 != null) {
                        // Each pending entry with a non-null d_2 gets its c value and the
                        // exception; entries with a null d_2 are dropped silently by the clear
                        // below.
                        pending.d_2.a(pending.c, exception, a_2.a());
                    }
                }
                this.channel.e.clear();
            }
            // This check runs after both branches, so i() is called after a retry as well as after
            // pending entries fail.
            if (a.g(com.tencent.android.tpush.service.i.e())) {
                this.channel.i();
            }
            return;
        }
    }

    @Override
    public void a(SocketChannel socketChannel, StrategyItem strategyItem) {
        TLog.i("Channel.TpnsChannel", ">>> ICreateSocketChannelCallback.onSuccess: socketChannel(" + socketChannel + "), current strategy item(" + strategyItem + ")");
        synchronized (this.channel) {
            this.channel.i_2 = false;
            try {
                // The static values are reset only when the strategy's a() differs from the stored
                // d.o; reconnecting with the same one keeps the previous d.a_3 and d.b_3.
                if (!d.o.equals(strategyItem.a())) {
                    // timeout depends on the current network type
                    switch (com.tencent.android.tpush.service.c.d.d(com.tencent.android.tpush.service.i.e())) {
                        case 1:
                            d.a_3 = 580000L;
                            break;
                        case 2:
                            d.a_3 = 280000L;
                            break;
                        case 3:
                            d.a_3 = 580000L;
                            break;
                        case 4:
                            d.a_3 = 580000L;
                            break;
                        default:
                            break;
                    }
                    d.b_3 = 2L;
                    d.o = strategyItem.a();
                }
                // i() false gives channel.a.a; i() and h() both true give channel.a.d, which also
                // receives the strategy's a() and b(); i() true with h() false gives channel.a.c.
                this.channel.h = !strategyItem.i() ? new com.tencent.android.tpush.service.channel.a.a(socketChannel, d.b()) : strategyItem.h() ? new com.tencent.android.tpush.service.channel.a.d(socketChannel, d.b(), strategyItem.a(), strategyItem.b()) : new c(socketChannel, d.b());
                TLog.d("Channel.TpnsChannel", ">>> ICreateSocketChannelCallback.onSuccess >>> create client(" + this.channel.h + ")");
                o pending = com.tencent.android.tpush.service.l.a().b();
                if (pending != null) {
                    // An entry taken from l.a().b() is handed to the channel before the client
                    // starts.
                    d.access$3200(this.channel, 0, pending);
                }
                this.channel.h.start();
                // The per-client map is reset so it holds only an empty LinkedHashMap for the new
                // client.
                this.channel.f.clear();
                this.channel.f.put(this.channel.h, new LinkedHashMap<>());
                this.channel.i();
                this.channel.l = true;
            } catch (Exception ex) {
                // Any exception is only logged: l keeps its earlier value and h may already point
                // to a client that was never started.
                TLog.e("Channel.TpnsChannel", ">>> ICreateSocketChannelCallback.onSuccess >>> exception occur!", ex);
            }
            return;
        }
    }
}
