/*
 * Reports an OperationResult when asked.
 */
package net.renvevan.android.libs;

public interface ResultProvider {

  OperationResult getResult();
}
