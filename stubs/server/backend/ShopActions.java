// Part of the backend stand-in (see BackendServer): the actions of events, membership and payment, points, tests and messages.
package backend;

import com.google.gson.JsonObject;

class ShopActions extends Module {

    ShopActions(JsonObject db) {
        super(db);
    }

    @Override
    JsonObject handle(String action, JsonObject req) {
        switch (action) {
            default: return null;
        }
    }
}
