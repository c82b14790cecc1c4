package com.lanlelia.nvchuang.receiver;

/** The local store needs no message sync from the server: marks it done, then the dynamic sync follows (the service stops after both). */
class MessageSyncThread extends Thread {
    private final DService service;

    MessageSyncThread(DService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.messagesSynced = true;
        service.finishSyncIfDone();
        new DynamicSyncThread(service).start();
    }
}
