package models;

import androidx.compose.runtime.saveable.Saver;

/** A saver of remembered state (compose Saver). */
public interface StateSaver extends Saver<Object, Object> {
}
