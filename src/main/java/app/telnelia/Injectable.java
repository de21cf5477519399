/*
 * Declares one injection method that receives a TelneLiaFragment instance.
 */
package app.telnelia;

public interface Injectable {
  void inject(TelneLiaFragment fragment);
}
