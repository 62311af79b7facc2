/*
 * Stand-in for the app's native renderer (libprocessFrame, with libsndlib and libmmdlib built
 * empty beside it): not the renderer. It binds mainactivity's five native methods and does
 * nothing, so the Java side runs its own logic around them.
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_mmmd_mmar_dncplay_mainactivity_mhsk(JNIEnv *env, jobject self,
		jstring adf, jstring edf, jfloatArray store, jintArray idv) {
}

JNIEXPORT void JNICALL Java_mmmd_mmar_dncplay_mainactivity_mhsh(JNIEnv *env, jobject self,
		jint w, jint h) {
}

JNIEXPORT void JNICALL Java_mmmd_mmar_dncplay_mainactivity_mdpf(JNIEnv *env, jobject self,
		jlong pointer, jfloatArray store, jintArray idv, jstring mdlpath) {
}

JNIEXPORT void JNICALL Java_mmmd_mmar_dncplay_mainactivity_mdhk(JNIEnv *env, jobject self,
		jintArray idv) {
}

JNIEXPORT void JNICALL Java_mmmd_mmar_dncplay_mainactivity_dtct(JNIEnv *env, jobject self,
		jlong pointer, jfloatArray store) {
}
