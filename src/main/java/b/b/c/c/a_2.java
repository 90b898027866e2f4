package b.b.c.c;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class a_2<T> {
   public final Class<? super T> rawType;
   public final Type type;
   public final int hash;

   /**
    * Must be called from an anonymous subclass, such as new a_2<List<String>>() {}, so the
    * type argument survives in the generic superclass. A raw subclass throws.
    */
   public a_2() {
      Type superclass = this.getClass().getGenericSuperclass();
      if (superclass instanceof Class) {
         throw new RuntimeException("Missing type parameter.");
      } else {
         // The type is canonicalized before the raw type and hash are derived from it, so equals
         // and the cached hash agree.
         this.type = $Gson$Types.canonicalize(((ParameterizedType)superclass).getActualTypeArguments()[0]);
         this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
         this.hash = this.type.hashCode();
      }
   }

   public a_2(Type type) {
      if (type == null) {
    	  throw new NullPointerException();
      } else {
         this.type = $Gson$Types.canonicalize((Type)type);
         this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
         this.hash = this.type.hashCode();
      }
   }

   @Override
   public final boolean equals(Object o) {
      return o instanceof a_2 && $Gson$Types.equals(this.type, ((a_2)o).type);
   }

   @Override
   public final int hashCode() {
      return this.hash;
   }

   @Override
   public final String toString() {
      return $Gson$Types.typeToString(this.type);
   }
}
