/*
 * Registers AliHotFixModule with React Native. Each call to createNativeModules builds a new
 * module bound to the given context. The package declares no JavaScript modules and no view
 * managers.
 */
package com.qx.qmflh.module.alihotfix;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AliHotFixPackage implements ReactPackage {
   public List<Class<? extends JavaScriptModule>> getJsModuleClasses() {
       return Collections.emptyList();
   }


   @Override
   public List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
       // Each call makes a new module, so the module's static context follows the most recent
       // call.
       return Arrays.<NativeModule>asList(new AliHotFixModule(reactApplicationContext));
   }


   @Override
   public List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
       return Collections.emptyList();
   }
}
