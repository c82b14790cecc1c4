// Part of the backend stand-in (see BackendServer): the actions of the older screens' course store, mini-MBA, reading club and find.
package backend;

import com.google.gson.JsonObject;

class NvCourseActions extends Module {

    NvCourseActions(JsonObject db) {
        super(db);
    }

    @Override
    JsonObject handle(String action, JsonObject req) {
        switch (action) {
            default: return null;
        }
    }
}
