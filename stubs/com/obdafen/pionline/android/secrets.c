/*
 * Stand-in for the native "secrets" library (libsecrets.so) that com.obdafen.pionline.android.Secrets
 * loads. The real library is not in the repository. This one holds no secret: getkey answers with
 * the secret given at run time, the system property game.secret or else the environment variable
 * GAME_SECRET (the same setting the desktop start and the stand-in login server read). Without
 * either it throws IllegalStateException. The package name argument is not looked at.
 * Built by the pom (antrun, cc) into <build dir>/native, which the tests put on java.library.path.
 */
#include <jni.h>
#include <stdlib.h>

JNIEXPORT jstring JNICALL
Java_com_obdafen_pionline_android_Secrets_getkey(JNIEnv *env, jobject self, jstring packageName)
{
    jclass systemClass = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, systemClass, "getProperty",
                                                      "(Ljava/lang/String;)Ljava/lang/String;");
    jstring name = (*env)->NewStringUTF(env, "game.secret");
    jstring secret = (jstring) (*env)->CallStaticObjectMethod(env, systemClass, getProperty, name);
    if ((*env)->ExceptionCheck(env)) {
        return NULL;
    }
    if (secret != NULL) {
        return secret;
    }
    const char *fromEnvironment = getenv("GAME_SECRET");
    if (fromEnvironment != NULL) {
        return (*env)->NewStringUTF(env, fromEnvironment);
    }
    (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalStateException"),
                     "The secret is missing: set the system property game.secret (or GAME_SECRET)");
    return NULL;
}
