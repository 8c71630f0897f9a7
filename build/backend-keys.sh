#!/usr/bin/env bash
# Build step run by Maven at generate-test-resources (see pom.xml): a self-signed certificate naming every
# host of the backend replacement (stubs/server/hosts), in a key store for the server and a trust store for
# the test JVM. Made once per build folder and never committed.
set -euo pipefail
d=target/backend
[ -f $d/trust.p12 ] && exit 0
mkdir -p $d
san=$(grep -o '[a-z][a-z0-9.-]*\.example' stubs/server/hosts | sed 's/^/dns:/' | paste -sd, -)
keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=backend -ext "SAN=$san" \
  -keystore $d/server.p12 -storetype PKCS12 -storepass changeit -keypass changeit 2>/dev/null
keytool -exportcert -alias backend -keystore $d/server.p12 -storepass changeit -file $d/backend.cer >/dev/null 2>&1
keytool -importcert -noprompt -alias backend -file $d/backend.cer -keystore $d/trust.p12 -storetype PKCS12 -storepass changeit >/dev/null 2>&1
