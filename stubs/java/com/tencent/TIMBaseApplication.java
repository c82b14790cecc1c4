// Stand-in for Tencent IM SDK v2 (not served): the Application base class the SDK asks apps to extend.
package com.tencent;

import android.app.Application;

public class TIMBaseApplication extends Application {
}
