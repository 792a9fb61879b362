package com.tencent.android.tpush.service.b;

class c implements Runnable {
    final b a_3;

    /**
     * Keeps the owner so run can forward three of its fields.
     */
    c(b owner) {
        this.a_3 = owner;
    }

    @Override
    public void run() {
        // Only forwards the owner's c, a_3 and b_3 fields to a.access$2400.
        a.access$2400(this.a_3.c, this.a_3.a_3, this.a_3.b_3);
    }
}
