/*
 * Stand-in for Baidu Frontia's application class (the Baidu push SDK is not in the tree or any
 * registry): a plain Application.
 */
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}
