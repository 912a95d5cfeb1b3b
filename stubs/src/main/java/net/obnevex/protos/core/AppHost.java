/*
 * Platform stand-in: the start. It loads the module's Spring beans as the platform would and calls
 * one public method of a bean annotated @AppModule, @AppService or @ForModule:
 * args[0] names the method, each further argument is JSON read into that parameter's type.
 */
package net.obnevex.protos.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import com.google.gson.Gson;

import net.obnevex.nuts.core.NSession;
import net.obnevex.protos.core.infra.decorator.AppModule;
import net.obnevex.protos.core.infra.decorator.AppService;
import net.obnevex.protos.core.infra.decorator.ForModule;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class AppHost {

    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.err.println("usage: AppHost METHOD [JSON]...");
            System.exit(2);
        }
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("net.obnevex.protos")) {
            for (Class<? extends Annotation> annotation : List.of(AppModule.class, AppService.class, ForModule.class)) {
                for (Object bean : context.getBeansWithAnnotation(annotation).values()) {
                    for (Method method : bean.getClass().getMethods()) {
                        if (method.getName().equals(args[0]) && method.getParameterCount() == args.length - 1) {
                            call(bean, method, args);
                            return;
                        }
                    }
                }
            }
        }
        System.err.println("no method " + args[0] + " with " + (args.length - 1) + " argument(s)");
        System.exit(2);
    }

    private static void call(Object bean, Method method, String[] args) throws Exception {
        Object[] values = new Object[args.length - 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = new Gson().fromJson(args[i + 1], method.getGenericParameterTypes()[i]);
        }
        Object result;
        try {
            result = method.invoke(bean, values);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
        if (method.getReturnType() != void.class) {
            NSession.of().out().println(result);
        }
    }
}
