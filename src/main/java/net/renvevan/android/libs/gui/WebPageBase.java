/*
 * Empty abstract activity layer between BaseActivity and WebPage.
 */
package net.renvevan.android.libs.gui;

import net.renvevan.android.libs.BaseActivity;

public abstract class WebPageBase extends BaseActivity {

}
