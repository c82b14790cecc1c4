// Stand-in for the Qiniu upload SDK (not served): the extra fields ("x:..." custom values) of an upload.
package com.qiniu.io;

import java.util.HashMap;

public class PutExtra {
    public HashMap<String, String> params = new HashMap<String, String>();
}
