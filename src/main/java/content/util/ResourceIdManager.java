package content.util;

import com.adobe.fre.FREContext;

import java.lang.ref.WeakReference;

/** Resolves resource ids through the extension context, which it holds weakly. */
public class ResourceIdManager {
	private static final ResourceIdManager instance = new ResourceIdManager();
	private WeakReference<FREContext> context = new WeakReference<FREContext>(null);

	public static ResourceIdManager getInstance() {
		return instance;
	}

	public void setContext(FREContext context) {
		this.context = new WeakReference<FREContext>(context);
	}

	/** True when no live extension context is held: the app has exited and its data is collected. */
	public boolean isGc() {
		return context.get() == null;
	}

	/** The id of "type.name", such as "layout.loading_bar". */
	public int getId(String typeAndName) {
		return context.get().getResourceId(typeAndName);
	}
}
