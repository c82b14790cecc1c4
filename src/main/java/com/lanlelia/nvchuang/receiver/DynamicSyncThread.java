package com.lanlelia.nvchuang.receiver;

/** The local store needs no dynamic sync from the server: marks it done and lets the service finish. */
class DynamicSyncThread extends Thread {
    private final DService service;

    DynamicSyncThread(DService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.dynamicsSynced = true;
        service.finishSyncIfDone();
    }
}
