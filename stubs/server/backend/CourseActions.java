// Part of the backend stand-in (see BackendServer): the actions of courses, players and live rooms.
package backend;

import com.google.gson.JsonObject;

class CourseActions extends Module {

    CourseActions(JsonObject db) {
        super(db);
    }

    @Override
    JsonObject handle(String action, JsonObject req) {
        switch (action) {
            default: return null;
        }
    }
}
