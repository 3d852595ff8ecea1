// The plain page of each front end: a button per exported action, the Vuex store's state and the bus events;
// links(state), where given, names the page's links with their addresses.
function startPage(title, App, withStore, links) {
  Vue.use(Vuex);
  var store = new Vuex.Store({ state: App.StateInit.init(), mutations: new App.Mutations() });
  function names(o) {
    return Object.keys(o).concat(Object.getOwnPropertyNames(Object.getPrototypeOf(o)))
      .filter(function (k) { return !/[$_]/.test(k) && !(k in Object.prototype) && typeof o[k] === "function"; });
  }
  function arg(text) {
    var form = /^(\w+)\s*(\{[\s\S]*)$/.exec(text);
    try {
      var v = JSON.parse(form && App.forms[form[1]] ? form[2] : text, function (k, v) {
        return typeof v === "string" && /^\d{4}-\d\d-\d\d(T|$)/.test(v) ? new Date(v) : v;
      });
      return form && App.forms[form[1]] ? Object.assign(new App.forms[form[1]](), v) : v;
    } catch (e) { return text; }
  }
  var actions = [], events = [];
  Object.keys(App.actions).forEach(function (o) {
    names(App.actions[o]).forEach(function (m) {
      var f = App.actions[o][m], s = withStore.indexOf(o + "." + m) >= 0;
      actions.push({ name: o + "." + m, store: s, f: f, args: new Array(Math.max(f.length - (s ? 1 : 0), 0)).fill("") });
    });
  });
  Object.keys(App.buses).forEach(function (b) {
    names(App.buses[b]).filter(function (k) { return /^on/.test(k); }).forEach(function (k) {
      App.buses[b][k](function () { events.push(b + "." + k.slice(2) + " " + JSON.stringify([].slice.call(arguments))); });
    });
  });
  new Vue({ el: "#app", template: TEMPLATE, store: store, data: { title: title, actions: actions, events: events }, methods: {
    run: function (a) { a.f.apply(null, (a.store ? [store] : []).concat(a.args.map(arg))); },
    links: links || function () { return {}; }
  } });
}

var TEMPLATE = '<div id="app">'
  + '<h1>{{ title }}</h1>'
  + '<p>Arguments are JSON (other text goes as a string; ISO dates become Dates); a form is <code>FormName {"field": value}</code>.</p>'
  + '<div v-for="a in actions"><b>{{ a.name }}</b> <i v-if="a.store">(store)</i>'
  + '<input v-for="(v, i) in a.args" v-model="a.args[i]" :placeholder="\'argument \' + (i + 1)">'
  + '<button @click="run(a)">Run</button></div>'
  + '<p><a v-for="(href, text) in links($store.state)" :href="href"> {{ text }} </a></p>'
  + '<h2>State</h2><pre>{{ JSON.stringify($store.state, null, 2) }}</pre>'
  + '<h2>Bus events</h2><pre v-for="e in events">{{ e }}</pre>'
  + '</div>';
