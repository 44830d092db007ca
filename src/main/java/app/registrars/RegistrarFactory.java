/*
 * A Firebase ComponentFactory that delegates by kind: 0 builds the transport component and any
 * other value builds the installations component. Each call creates a fresh registrar and uses the
 * factory of its first listed component. The two shared instances cover both kinds.
 */
package app.registrars;

import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class RegistrarFactory implements ComponentFactory<Object> {

  public static final RegistrarFactory TRANSPORT_REGISTRAR = new RegistrarFactory(0);
  public static final RegistrarFactory INSTALLATIONS_REGISTRAR = new RegistrarFactory(1);

  public final int kind;

  public RegistrarFactory(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object create(ComponentContainer container) {
    // Any kind other than 0 falls to the default branch and builds the installations component.
    switch (kind) {
      case 0:
        // Builds a new registrar on every call, then uses get(0), so this relies on the component
        // order that the registrar returns.
        return new TransportRegistrar().getComponents().get(0).getFactory().create(container);
      default:
        return new FirebaseInstallationsRegistrar().getComponents().get(0).getFactory().create(container);
    }
  }
}
