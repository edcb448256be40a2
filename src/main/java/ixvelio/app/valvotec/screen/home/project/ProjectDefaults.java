/*
 * Single shared BaseDefaults subclass, reached through INSTANCE.
 */
package ixvelio.app.valvotec.screen.home.project;

import defaults.BaseDefaults;

public final class ProjectDefaults extends BaseDefaults {
  public static final ProjectDefaults INSTANCE = new ProjectDefaults();
}
