/*
 * Posts actions as JSON straight to the backend, with no screen in between, and checks the result
 * string each one returns; across these assertions "0" marks an accepted request and "1" a refused
 * one. The calls in each test share backend state, so their order matters: an application, a quit
 * or a delete changes what the next call may do.
 */
package com.lanlelia.nvchuang.community;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanlelia.yingchuang.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Actions;

/** The rules the community, publishing and feed screens rest on, as the backend stand-in keeps them. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Gson's JsonParser parses leniently, which lets the requests use unquoted keys and
     * single-quoted values; the action name is read from the same object that is then passed whole
     * as the request.
     */
    static String post(String json) throws Exception {
        JsonObject req = new JsonParser().parse(json).getAsJsonObject();
        Actions backend = TestApp.backend();
        return backend.handle(req.get("action").getAsString(), req).get("result").getAsString();
    }

    @Test
    public void joinApplyAndQuitStates() throws Exception {
        assertEquals("1", post("{action:communityApply,user_id:'1001',community_id:'1'}"));  // already a member
        assertEquals("0", post("{action:communityApply,user_id:'1001',community_id:'2'}"));
        // The second identical application is refused because the first one, on the line above, is
        // already on record.
        assertEquals("1", post("{action:communityApply,user_id:'1001',community_id:'2'}"));  // applied once only
        // User 1001 has applied to community 2 but is not yet a member, so sign-in there is still
        // refused.
        assertEquals("1", post("{action:signedSetV2,current_uid:'1001',community_id:'2'}")); // no sign-in before joining
        assertEquals("1", post("{action:quitCommunity,user_id:'1001',community_id:'1'}"));   // the captain stays
        assertEquals("0", post("{action:quitCommunity,user_id:'1001',community_id:'3'}"));
        // Comes after the quit above: user 1001 has left community 3, so posting a topic there is
        // refused.
        assertEquals("1", post("{action:addTopic,user_id:'1001',community_id:'3',title:'t',content:'c',img_address:''}"));
    }

    @Test
    public void whoMayDeleteWhat() throws Exception {
        // Having applied to community 2 does not let 1001 edit it, so the change is refused.
        assertEquals("1", post("{action:modifyCommunity,user_id:'1001',community_id:'2',community_name:'x',logo_img:'',remark:''}"));
        assertEquals("1", post("{action:deleteTopic,user_id:'1002',topic_id:'2'}"));  // not the author nor the captain
        // User 1001 may not delete topic 3, while its author 1002 may on the next line; the
        // refused attempt runs first, so topic 3 still exists when its author deletes it.
        assertEquals("1", post("{action:deleteTopic,user_id:'1001',topic_id:'3'}"));
        assertEquals("0", post("{action:deleteTopic,user_id:'1002',topic_id:'3'}"));  // the author may
        assertEquals("1", post("{action:fileDel,user_id:'1001',doc_id:'9'}"));
        assertEquals("1", post("{action:articleDel,user_id:'1001',id:'2'}"));
    }

    @Test
    public void emptyCommentsAndTenPicturesRefused() throws Exception {
        // A comment of only spaces counts as empty and is refused.
        assertEquals("1", post("{action:topicCommentadd,user_id:'1001',topic_id:'1',reply_id:'',comment_content:'  '}"));
        assertEquals("1", post("{action:sendComment,current_uid:'1001',topic_id:'1',user_id:'1002',content:''}"));
        // Ten comma-separated picture URLs are refused and nine, on the next line, are accepted,
        // so nine is the most a post may carry.
        assertEquals("1", post("{action:publishDynamic,current_uid:'1001',title:'',content:'x',type:'1',img_url:'a,b,c,d,e,f,g,h,i,j'}"));
        assertEquals("0", post("{action:publishDynamic,current_uid:'1001',title:'',content:'x',type:'1',img_url:'a,b,c,d,e,f,g,h,i'}"));
    }
}
