// Stand-in for the Premiumer in-app purchase library: only the type the code holds (nothing creates one).
package io.github.tslamic.prem;

import android.app.Activity;
import android.content.Intent;

public interface Premiumer {
	void bind();

	void unbind();

	boolean purchase(Activity activity);

	boolean handleActivityResult(int requestCode, int resultCode, Intent data);
}
