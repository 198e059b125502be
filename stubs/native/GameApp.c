/*
 * Stand-in for the native game engine (libGameApp). The real engine is not part of this project;
 * each native that the Java code calls writes its name and arguments to Android's log under the
 * tag "GameApp", and does nothing more.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *fmt, ...)
{
	char msg[256];
	va_list args;
	va_start(args, fmt);
	vsnprintf(msg, sizeof msg, fmt, args);
	va_end(args);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "GameApp"), (*env)->NewStringUTF(env, msg));
}

#define GAME(name) Java_com_tencent_npGameStudio_general_gold_RedGame_##name
#define RENDERER(name) Java_com_tencent_game_helper_m3eRenderer_##name

JNIEXPORT void JNICALL GAME(RedGameHelperInit)(JNIEnv *env, jobject self, jobject activity)
{
	say(env, "RedGameHelperInit");
}

JNIEXPORT void JNICALL GAME(ImageOnGainData)(JNIEnv *env, jobject self, jbyteArray data, jint width, jint height, jint taskId, jboolean result)
{
	say(env, "ImageOnGainData bytes=%d width=%d height=%d taskId=%d result=%s",
		data ? (*env)->GetArrayLength(env, data) : -1, width, height, taskId, result ? "true" : "false");
}

JNIEXPORT void JNICALL Java_com_tencent_game_helper_m3eActivity_nativeStop(JNIEnv *env, jobject self)
{
	say(env, "nativeStop");
}

JNIEXPORT void JNICALL RENDERER(nativeInit)(JNIEnv *env, jclass cls, jint w, jint h)
{
	say(env, "nativeInit %d %d", w, h);
}

JNIEXPORT void JNICALL RENDERER(nativeResize)(JNIEnv *env, jclass cls, jint w, jint h)
{
	say(env, "nativeResize %d %d", w, h);
}

JNIEXPORT void JNICALL RENDERER(nativeRender)(JNIEnv *env, jclass cls)
{
	say(env, "nativeRender");
}

JNIEXPORT void JNICALL RENDERER(nativeResumeGLContext)(JNIEnv *env, jclass cls)
{
	say(env, "nativeResumeGLContext");
}

JNIEXPORT void JNICALL RENDERER(nativeOnPause)(JNIEnv *env, jclass cls)
{
	say(env, "nativeOnPause");
}

JNIEXPORT void JNICALL RENDERER(nativeOnResume)(JNIEnv *env, jclass cls)
{
	say(env, "nativeOnResume");
}

JNIEXPORT void JNICALL RENDERER(nativeOnTouch)(JNIEnv *env, jclass cls, jint type, jint pID, jint x, jint y)
{
	say(env, "nativeOnTouch %d %d %d %d", type, pID, x, y);
}

JNIEXPORT void JNICALL RENDERER(nativeOnKeyDown)(JNIEnv *env, jclass cls, jint key)
{
	say(env, "nativeOnKeyDown %d", key);
}

JNIEXPORT void JNICALL RENDERER(nativeSetInputText)(JNIEnv *env, jclass cls, jstring text, jint len)
{
	const char *chars = (*env)->GetStringUTFChars(env, text, NULL);
	say(env, "nativeSetInputText %s %d", chars, len);
	(*env)->ReleaseStringUTFChars(env, text, chars);
}
