/*
 * Records, when constructed, the type argument that a concrete subclass supplies for T, and
 * reports request outcomes through onSuccess, onFailure and onBefore. getT uses the recorded type
 * to build an empty T by reflection. BaseModel with a String or Object argument is built directly
 * instead. The request helper uses that instance to serve mock data.
 */
package com.braranor.supplier.cn.httputil.http

import com.google.gson.internal.`$Gson$Types`

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class HttpCallback<T>{
    /**
     * Canonical form of the subclass's T, set once in the constructor.
     */
    private var mType: Type?

    companion object {
        private var TYPE_NAME_PREFIX = "class "

        @Throws(ClassNotFoundException::class)
        fun getClass(type: Type): Class<*>? {
            val className = getClassName(type)
            return if (className.isNotEmpty()) {
                Class.forName(className)
            } else null
        }

        // A null type gives an empty string, which makes getClass return null; a type printing as
        // "class com.x.Foo" becomes "com.x.Foo" for Class.forName.
        fun getClassName(type: Type?): String {
            if (type == null) {
                return ""
            }
            var className = type!!.toString()
            if (className.startsWith(TYPE_NAME_PREFIX)) {
                className = className.substring(TYPE_NAME_PREFIX!!.length)
            }
            return className
        }
    }

    constructor() {
        mType = getSuperclassTypeParameter(javaClass)
    }

    abstract fun onSuccess(response: T)

    abstract fun onFailure(message: String?, err: Throwable)

    open fun onBefore() {}

    @Deprecated("No longer use")
    open fun onRequestError(message: String, code: Int) {}

    /**
     * Takes the first type argument of the subclass's generic superclass; a subclass declared
     * without one has a plain Class superclass and is rejected.
     */
    internal fun getSuperclassTypeParameter(subclass: Class<*>?): Type {
        val superclass = subclass!!.genericSuperclass
        if (superclass is Class<*>) {
            throw RuntimeException("Missing type parameter.")
        }
        val parameterized = superclass as ParameterizedType
        return `$Gson$Types`.canonicalize(parameterized.actualTypeArguments[0])
    }

    fun getT(): T? {
        try {
            if (mType is ParameterizedType) {
                //处理BaseModel带有单个String或Object泛型的情况
                val parameterizedType = (mType!! as ParameterizedType)
                val rawName = parameterizedType.rawType.toString()

                // For HttpCallback<BaseModel<String>> the raw type names BaseModel and the
                // argument names String, so a new BaseModel<String> is returned without
                // reflection.
                if (rawName.contains(BaseModel::class.java.name)) {
                    val actualTypeArguments = parameterizedType.actualTypeArguments
                    if (actualTypeArguments.isNotEmpty()) {
                        val tmp = parameterizedType.actualTypeArguments[0].toString()
                        if (tmp.contains(String::class.java.name)){
                            return BaseModel<String>() as T
                        }else if (tmp.contains(Object::class.java.name)){
                            return BaseModel<Object>() as T
                        }
                    }
                }
            }

            // Other types are loaded by name and built with a no-argument constructor; any failure
            // is printed and yields null.
            val clazz = getClass(mType!!)
            return if (clazz != null) clazz!!.newInstance() as T else null
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }
}
