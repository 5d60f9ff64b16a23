/*
 * Binds CollectFragment's RecyclerView field to the view with id lv_collect and returns an
 * unbinder that clears the field again.
 */
package cn.garralin.browser.activity.combine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.garralin.browser.R;

public class CollectFragment$$ViewBinder<T extends CollectFragment>
		implements ViewBinder<T> {
	/** Create the butterknife view binding unit for the target. */
	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<T>(target);
	}

	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;


		// findRequiredView fails when the id is absent; the quoted text names the field in that
		// error.
		view = finder.findRequiredView(source, R.id.lv_collect, "field 'mRecyclerView'");
		target.mRecyclerView = finder.castView(view, R.id.lv_collect, "field 'mRecyclerView'");

		return unbinder;
	}

	/** Unbinder for the target. */
	protected static class InnerUnbinder<T extends CollectFragment> implements Unbinder {
		private T target;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// Unbinding works once, since target is nulled afterwards and a second call throws.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			target = null;
		}

		/**
		 * Protected so a subclass can clear further fields.
		 */
		protected void unbind(T target) {

			target.mRecyclerView = null;
		}
	}
}
