// Part of the backend stand-in (see BackendServer): the state, seeded from the data file, and the
// modules that answer the actions on it. Each write changes what later reads return.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

public class Actions {

    final JsonObject db;
    private final AccountActions account;
    private final List<Module> modules;

    public Actions(String dataFile) throws Exception {
        try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(dataFile)), "UTF-8")) {
            db = new JsonParser().parse(in).getAsJsonObject();
        }
        account = new AccountActions(db);
        modules = Arrays.<Module>asList(account, new CourseActions(db), new ShopActions(db),
                new NvAccountActions(db), new NvCommunityActions(db), new NvCourseActions(db));
    }

    /** The last code sent to a phone; no SMS goes out, so it is printed and readable here. */
    public synchronized String codeFor(String phone) {
        return account.codeFor(phone);
    }

    /** A copy of one kind of stored rows (orders, memberships...), for looking at the stand-in's state. */
    public synchronized JsonArray rows(String table) {
        return db.has(table) ? db.getAsJsonArray(table).deepCopy() : new JsonArray();
    }

    public synchronized JsonObject handle(String action, JsonObject req) {
        for (Module module : modules) {
            JsonObject reply = module.handle(action, req);
            if (reply != null) {
                return reply;
            }
        }
        return Module.fail("unknown action: " + action);
    }
}
