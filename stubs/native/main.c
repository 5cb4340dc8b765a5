/*
 * Stand-in for the game's native library: the JNI side of com.oo.YdActivity. It keeps the
 * activity that registerCallBack hands it and runs no game.
 */
#include <jni.h>

static jobject callback;

JNIEXPORT void JNICALL Java_com_oo_YdActivity_registerCallBack(JNIEnv *env, jobject self, jobject obj) {
  if (callback) (*env)->DeleteGlobalRef(env, callback);
  callback = (*env)->NewGlobalRef(env, obj);
}

JNIEXPORT jstring JNICALL Java_com_oo_YdActivity_registerUnityHook(JNIEnv *env, jobject self) {
  return (*env)->NewStringUTF(env, callback ? "hooked" : "no callback");
}

JNIEXPORT jint JNICALL Java_com_oo_YdActivity_initTools(JNIEnv *env, jobject self, jobject mgr) {
  return mgr ? 0 : -1;
}
