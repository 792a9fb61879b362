/*
 * Runnable that, when run, passes its owner's c, a_3 and b_3 fields to a.access$2400.
 */
package com.tencent.android.tpush.service.b;

class c implements Runnable {
    final b owner;

    c(b owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        a.access$2400(this.owner.c, this.owner.a_3, this.owner.b_3);
    }
}
