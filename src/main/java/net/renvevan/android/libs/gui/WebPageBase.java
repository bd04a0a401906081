package net.renvevan.android.libs.gui;

/**
 * Base for web page activities; it adds nothing to BaseActivity.
 */
public abstract class WebPageBase extends BaseActivity {

}
