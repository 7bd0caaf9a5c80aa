/*
 * Holds a group of disposables and disposes them all at once, after which it refuses new ones.
 * disposed is checked once without a lock and again inside synchronized(this), so add, remove and
 * contains never touch a store that dispose has taken. dispose detaches the store under the lock
 * and disposes its members outside it.
 */
package app.rx.disposables;

import app.util.Preconditions;

import app.rx.util.Exceptions;
import app.rx.util.ObjectArrayStore;

import java.util.ArrayList;
import java.util.List;

import app.rx.exceptions.CompositeException;
import app.rx.exceptions.ErrorReporter;

import app.rx.internal.DisposableContainer;

/**
 * A disposable container that can hold onto multiple other disposables
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {

  /**
   * volatile so the unlocked first checks see a dispose made on another thread.
   */
  volatile boolean disposed;

  /**
   * Created on the first add and set to null by dispose.
   */
  ObjectArrayStore<Disposable> resources;

  @Override
  public boolean add(Disposable d) {
    Preconditions.requireNonNull(d, "d is null");
    if (!disposed) {
      synchronized (this) {
        if (!disposed) {
          ObjectArrayStore<Disposable> list = resources;
          if (list == null) {
            list = new ObjectArrayStore<>();
            resources = list;
          }
          list.add(d);
          return true;
        }
      }
    }
    // Reached only when already disposed: d is disposed at once instead of being held, and false
    // is returned.
    d.dispose();
    return false;
  }

  @Override
  public boolean remove(Disposable d) {
    // Disposes d only when it is removed from this live container; otherwise d is left
    // alone.
    if(detach(d)){
      d.dispose();
      return true;
    }
    return  false;
  }

  @Override
  public boolean contains(Disposable d) {
    Preconditions.requireNonNull(d, "Disposable item is null");
    if (disposed) {
      return false;
    }

    synchronized (this) {
      if (disposed) {
        return false;
      }

      ObjectArrayStore<Disposable> list = resources;
      if (list != null) {
        for (Object o : list.toArray()) {
          if (d.equals(o)) {
            return true;
          }
        }
      }
      return false;
    }
  }

  private boolean detach(Disposable d) {
    Preconditions.requireNonNull(d, "Disposable item is null");
    if (disposed) {
      return false;
    }

    synchronized (this) {
      if (disposed) {
        return false;
      }

      ObjectArrayStore<Disposable> list = resources;
      return list != null && list.remove(d);
    }
  }

  @Override
  public void dispose() {
    if (disposed) {
      return;
    }
    ObjectArrayStore<Disposable> set;
    synchronized (this) {
      if (disposed) {
        return;
      }

      disposed = true;
      set = resources;
      resources = null;
    }

    // Runs outside the lock, so member dispose calls never hold this container's monitor.
    disposeResources(set);
  }

  void disposeResources(ObjectArrayStore<Disposable> set) {
    if (set == null) {
      return;
    }
    List<Throwable> errors = null;
    // Every member is attempted even if earlier ones throw; each failure is reported and
    // collected.
    for (Object o : set.toArray()) {
      if (o instanceof Disposable) {
        try {
          ((Disposable)o).dispose();
        } catch (Throwable ex) {
          ErrorReporter.report(ex);
          if (errors == null) {
            errors = new ArrayList<>();
          }
          errors.add(ex);
        }
      }
    }
    if (errors != null) {
      // A single failure is rethrown on its own; two or more are wrapped in a CompositeException.
      if (errors.size() == 1) {
        throw Exceptions.propagate(errors.get(0));
      }

      throw new CompositeException(errors);
    }
  }

  @Override
  public boolean isDisposed() {
    return disposed;
  }
}
