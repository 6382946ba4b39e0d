/*
 * Native keys of the dictionary, loaded by BLogicaBuscar as the library "Diccionario".
 * DATA_SIZE, the byte size of the shipped index bcodd.otfei, is given by the build.
 */
#include <jni.h>

#define STR2(x) #x
#define STR(x) STR2(x)

/* fileKey: the name the dictionary files are known by. */
JNIEXPORT jstring JNICALL Java_com_bravero_diccionario_BLogicaBuscar_invokeNativeFunction3(JNIEnv *env, jobject self)
{
    return (*env)->NewStringUTF(env, "bcoddc");
}

/* dataSizeText: the size of the word index bcodd.otfei. */
JNIEXPORT jstring JNICALL Java_com_bravero_diccionario_BLogicaBuscar_invokeNativeFunction4(JNIEnv *env, jobject self)
{
    return (*env)->NewStringUTF(env, STR(DATA_SIZE));
}

/* dictKey: the key of the online service's request encoding. */
JNIEXPORT jstring JNICALL Java_com_bravero_diccionario_BLogicaBuscar_invokeNativeFunction5(JNIEnv *env, jobject self)
{
    return (*env)->NewStringUTF(env, "bravero-diccionario");
}
