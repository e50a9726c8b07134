/*
 * Abstraction over an object that can launch intents, finish itself and apply enter and exit
 * animations.
 */
package tv.rr.app.ugc.appcontext;

import android.content.Context;
import android.content.Intent;

public interface Starter {

  public void startActivity(Intent intent);

  public void startActivityForResult(Intent intent, int requestCode);

  public Context getAttatchContext();

  public void finish();

  public void transitionAnim(int animIn, int animOut);

}
