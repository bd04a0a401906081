/*
 * Single-method callback that receives a block of text lines.
 */
package net.renvevan.android.libs;

public interface Callback {
  void accept(String lines);
}
