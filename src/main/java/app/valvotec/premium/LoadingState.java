package app.valvotec.premium;

/** Whether the premium screen shows its loading indicator. */
public enum LoadingState {
   /**
    * ActivityStateCollector shows the dialog only for ShowLoading; any other value hides it.
    */
   ShowLoading,
   HideLoading
}
