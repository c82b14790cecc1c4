package com.lanlelia.nvchuang.receiver;

/** The local store needs no community sync from the server: marks it done and lets the service finish. */
class CommunitySyncThread extends Thread {
    private final DService service;

    CommunitySyncThread(DService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.communitySynced = true;
        service.finishSyncIfDone();
    }
}
