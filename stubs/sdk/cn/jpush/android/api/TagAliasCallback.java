// Stand-in for the JPush SDK's cn.jpush.android.api.TagAliasCallback (no Android package of JPush is served).
package cn.jpush.android.api;

import java.util.Set;

/** Result of setting the push alias and tags; code 0 means success. */
public interface TagAliasCallback {

	void gotResult(int code, String alias, Set<String> tags);
}
